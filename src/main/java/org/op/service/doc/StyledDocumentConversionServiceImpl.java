package org.op.service.doc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

import org.op.service.wwcache.WikiwordCacheService;

/**
 * textToDocument fills contentSet and linkSet. insertLineIntoDocument relies on both being set
 * first.
 */
public class StyledDocumentConversionServiceImpl implements 
	DocumentConversionService {

	// quickie so we can keep spaces in list representation
	private static final String SPACE_DEMARKATION = "@$%#";
	
	private StyleSets styleSets;
	private WikiwordCacheService wwService;
	
	private AttributeSet contentSet;
	private AttributeSet linkSet;
	
	/**
	 * Extract lines to list, each line of text is one line
	 * in document
	 * @param d
	 * @return
	 */
	public List<String> documentToText(Document d) throws Exception {
		// readLine splits on \n, \r or \r\n. A trailing line break adds no empty final entry.
		String docText = d.getText(0, d.getLength());
		return this.textToList(docText);
	}
	
	/**
	 * Convert text to list which the implementation
	 * believes works best for it's needs. Result
	 * represents raw text content, no styling
	 * 
	 * @param text
	 * @return
	 */
	public List<String> textToList(String text) {
		List<String> lines = new ArrayList<String>();
		
		BufferedReader reader = null;
		try {
			StringReader in = new StringReader(text);
			reader = new BufferedReader(in);
			String line;
			while ((line = reader.readLine())!=null) {
				lines.add(line);
			}
		} catch (IOException x) {
			x.printStackTrace();
		} finally {
			if (reader!=null) { 
				try {
				reader.close(); 
				} catch (IOException y) { 
					y.printStackTrace();
				}
			}
		}
		return lines;
	}
	
	/**
	 * Get a document from content defined in a supplied list
	 * where each entry equals one line or paragraph.
	 * 
	 * @param lines
	 * @return
	 */
	public Document textToDocument(List<String> lines) throws Exception {
		// Styles are rebuilt for every document, so font settings changed since the last one take
		// effect.
		this.styleSets.init();
		this.contentSet = this.styleSets.getSet("content");
		this.linkSet = this.styleSets.getSet("html");
		
		StyledDocument document = new DefaultStyledDocument();

		// Gives the first paragraph of the empty document the content style before any text goes
		// in.
		document.setParagraphAttributes(0, 0, this.contentSet, true);
		for (String line: lines) {
			// Lines are appended at the current end, and a line break follows every line,
			// including the last.
			this.insertLineIntoDocument(document, line, document.getLength());
			// insert a line break
			document.insertString(document.getLength(), "\n", this.contentSet);
		}
		
		return document;
	}
	
	/**
	 * Scans text and breaks into words. Decorates words with
	 * styles found in style sets.
	 * 
	 * NB - :( doesn't obey system line wrapping and setParagraphAttributes
	 * is choking on \n.
	 * @param document
	 * @param line
	 * @param docOffset
	 * @throws Exception
	 */
	public Document insertLineIntoDocument(Document document, String line,
			int docOffset) throws Exception  {
		// Two or more spaces separate words, style occurs on word level
		// but keep original spacing so here we have to deal with that..
		line = this.demarkMultispaces(line);
		
		// After demarking, single spaces split tokens and each marker token stands for one extra
		// space. "a   b" becomes a, marker, marker, b, which is written back as "a", three spaces,
		// "b".
		StringTokenizer toks = new StringTokenizer(line, " ");
		int breakOffset = docOffset;
		String token = null;
		// tokenize but keep spaces as tokens
		while (toks.hasMoreTokens()) {
			token = toks.nextToken();
			String punctuation = null;
			// text may encode run of spaces with marker
			// and we need to replace this marker with
			// a real space
			if (!token.equals(StyledDocumentConversionServiceImpl.SPACE_DEMARKATION)) {
				
				// Never empty, because StringTokenizer skips empty tokens.
				int len = token.length();
				Character lastChar = token.charAt(len-1);
				// Any trailing non-letter, digits included, is split off and written in content
				// style, so "WikiWord." can still match. A single-character token such as "!"
				// leaves an empty word.
				if (!Character.isLetter(lastChar.charValue())) {
					punctuation = lastChar.toString();
					token = token.substring(0, len-1);
				}
				
				
				int tokenLen = token.length();
				// Exact, case-sensitive lookup against alias map keys.
				if (this.isWikiWord(token)) {
					document.insertString(breakOffset, token, linkSet);
					
				} else {
					document.insertString(breakOffset, token, contentSet);
				}
				// breakOffset is the running insert point, so tokens land in order after
				// docOffset.
				breakOffset += tokenLen;
				
				if (punctuation!=null) {
					document.insertString(breakOffset, punctuation, contentSet);
					breakOffset += punctuation.length();
				}
			}
			
			// don't add space after last token
			if (toks.hasMoreTokens()) {
				// add space
				document.insertString(breakOffset, " ", contentSet);
				// Spaces go only between tokens. A single space at either end of the line is
				// dropped, because the tokenizer skips outer delimiters.
				breakOffset ++;
			}
		}
		
		((StyledDocument)document).setParagraphAttributes(breakOffset, 0, contentSet, true);
		// The same document instance that was passed in.
		return document;
	}
	
	/**
	 * Each run of two or more spaces is represented by the
	 * string contained in SPACE_DEMARKATION followed by one
	 * space. This was necessary because a line separator symbol
	 * (\n) fails to be ignored whilst embedded in an otherwise
	 * styled document whilst being constructed, resulting
	 * in exceptions. Silly, but this is the simplest bypass,
	 * allowing the body of the text to be styled and wrap
	 * naturally, with the exception of runs of space which
	 * will have to peek out before their time..
	 * 
	 * @param text
	 * @return
	 */
	private String demarkMultispaces(String text) {
		// A run of n spaces becomes one space followed by n-1 pairs of marker and space, so every
		// word and marker is separated by exactly one space.
		int run = text.indexOf("  ");
		while (run>=0) {
			StringBuffer newTextBuf = new StringBuffer(text.substring(0,run));
			newTextBuf.append(" ");
			
			String remainder = text.substring(run+1);
			// handle runs of spaces
			while (remainder.length()>0 && remainder.charAt(0)==' ') {
				newTextBuf.append(StyledDocumentConversionServiceImpl.SPACE_DEMARKATION);
				newTextBuf.append(" ");
				remainder = remainder.substring(1);
			}
			newTextBuf.append(remainder);
			text = newTextBuf.toString();
			run = text.indexOf("  ");	
		}
		return text;
	}
	
	/**
	 * Determines if a word matches a recognized
	 * wiki word which should be drawn as such
	 * @param word
	 * @return
	 */
	private boolean isWikiWord(String word) {
		// Only alias names count. The map is read on every call.
		return this.wwService.getAliasMap().containsKey(word);
	}
	
	/* =======================
	 *  ACCESSORS AND MUTATORS
	 * ======================*/
	
	public StyleSets getStyleSets() {
		return styleSets;
	}

	public void setStyleSets(StyleSets styles) {
		this.styleSets = styles;
	}
	
	public WikiwordCacheService getWwService() {
		return wwService;
	}

	public void setWwService(WikiwordCacheService wwService) {
		this.wwService = wwService;
	}
	
	
	  /**
	   * Test
	   * @param args
	   */
	  public static void main (String[] args) {
		  StyledDocumentConversionServiceImpl docService = new StyledDocumentConversionServiceImpl();
		  // Holds runs of two and three spaces to show the marker output.
		  String text = "Now  is the   time for a sofa king to appear.";
		  
		  String newText = docService.demarkMultispaces(text);
		  System.out.println("new text is "+newText);
	  }
}
