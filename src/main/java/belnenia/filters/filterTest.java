/*
 * Standalone run of the tag body pattern on one input file. It replaces each encblock element, in
 * any letter case, with a script element that holds the body as plain, unencrypted text. It then
 * writes the result to an output file and prints it.
 */
package belnenia.filters;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class filterTest {
	
	
    
	public static String html = "<[^>\\s]+" + "(\\s+[a-z]+(-[a-z]+)?(=(\"[^<&\"]*\"|'[^<&']*'|[^'\"<>\\s]+)|[\\s>]))+" ; 
	
	/**
	 * Same body pattern as EncryptionFilter.script_regex, with the tag name fixed to encblock.
	 */
	public static String script_regex = "(<encblock>)([^<\"]*|[^<]*<[^/][^<]*|(([^<\"]|[^<]*<[^/][^<])*\"[^\"]*\"([^<\"]|[^<]*<[^/][^<])*)*)?(<\\/encblock>)" ; 
	public static void main(String[] argv) throws IOException { 
		FileInputStream fi = new FileInputStream("E:/FilterTest/secure/notComplete.jsp") ; 
		
		byte[] buffer = new byte[fi.available()] ; 
		
		fi.read(buffer);
		
		fi.close();
		
		String data = new String(buffer);
		
		
		Pattern content_pattern = Pattern.compile(script_regex, Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);
		Matcher matcher = content_pattern.matcher(data);
		
		StringBuffer final_buffer = new StringBuffer(); 
		int last_pos = 0 ; 
		while(matcher.find()) {
			
				final_buffer.append(data.substring(last_pos, matcher.start())) ; 
				
				// Group 2 is the body; groups 1 and 3 are the tags, which are dropped.
				final_buffer.append("<SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt(\"" + matcher.group(2) + "\"); </SCRIPT>") ; 
				
				last_pos = matcher.end() ; 
				
		} 
		
		// Prints the text after the last match, which is copied unchanged.
		System.out.println( "LAST_DATE:" + data.substring(last_pos)  ) ; 
		
		
		final_buffer.append(data.substring(last_pos)) ; 
		
				
		FileOutputStream fo = new FileOutputStream("f:/a.html") ; 
		
		
		// Uses the platform default charset, the same charset that decoded the input above.
		fo.write(final_buffer.toString().getBytes()) ; 
		
		fo.close() ; 
		
		System.out.println("\n\n-------------------------------------------------------") ;
		System.out.println(final_buffer) ; 
		
		
	}
}
