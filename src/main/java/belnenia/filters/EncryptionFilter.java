/*
 * Servlet filter that lets the rest of the chain write an HTTP response into memory. It then
 * replaces every configured tag element with a script element that passes the Base64 of the
 * encrypted tag body to a client-side decrypt call. init reads the tag name, algorithm, log level
 * and provider property file from init parameters and installs the provider. doFilter buffers the
 * downstream output and passes it to encrytionText, which calls encrytion once per match. The
 * session ID and key are instance fields shared by all requests, so they are set and used inside
 * one synchronized block. Non-HTTP responses pass through unchanged.
 */
package belnenia.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.pkix.TelrenexPBKDF;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;

/**
 * Filter that encrypts the content of the configured tags in the response.
 */
public class EncryptionFilter   implements Filter
{
   /**
    * Levels are compared with >=, so TRACE also prints the DEBUG and INFO messages.
    */
   public static int LOGLEVEL_INFO = 1 ; 
   public static int LOGLEVEL_DEBUG = 2 ; 
   public static int LOGLEVEL_TRACE = 3 ; 
	

   // The filter configuration object we are associated with.  If
   // this value is null, this filter instance is not currently
   // configured.
   private FilterConfig filterConfig = null;
   int log_level = LOGLEVEL_INFO ; 
   
   private String encTagName = null; 
   private String encAlgorithm = null ; 
   
   /**
    * Input to the key derivation. Each HTTP request that yields a session ID overwrites it, and
    * the initial value is used until one does.
    */
   private String sessionID = "12345678" ; 
   private byte[] key_byte = null ; 
   
   private String propPath = "" ; 
   /**
    * init()
    * 필터 초기화 
    */
   public void init(FilterConfig filterConfig) throws ServletException 
   {
      this.filterConfig = filterConfig;
      
      // Without a config, the tag name and the algorithm stay null and no provider is installed.
      if (filterConfig != null) { 
	      String initParam = filterConfig.getInitParameter("debug"); 
	      int debug = 0  ; 
	      if (initParam != null) { 
		      // A non-numeric value makes parseInt throw NumberFormatException, which fails init.
		      // A value of 0 or below leaves the level at INFO; for example, debug=5 gives TRACE.
		      debug = Integer.parseInt(initParam); 
		      if (debug == 1) { 
		         log_level = LOGLEVEL_INFO; 
		      }else if (debug == 2) { 
		    	  	 log_level = LOGLEVEL_DEBUG ; 
		      }else if (debug >= 3) { 
		    	  	 log_level = LOGLEVEL_TRACE ; 
		      }
	      }
	      
	      // The tag name is later inserted as is into a regular expression. An absent or empty
	      // value falls back to encryption.
	      String encTag = filterConfig.getInitParameter("EncrytionTag") ; 
	      if ((encTag != null) && (encTag.length() > 0)) 
	    	  encTagName = encTag ; 
	      else
	    	  encTagName = "encryption" ; 
	      
	      

	      // Belnenia property 파일 설정 
	      propPath = filterConfig.getInitParameter("BelneNiaPropertyFile") ; 
	      // An absent property file parameter reaches installProvider as an empty string.
	      if (propPath == null)  propPath = "" ; 
	      
	      try { 
	    	  		// A failed install aborts filter start-up with a ServletException that keeps
	    	  		// the original exception as its cause.
	    	  		JeTS.installProvider(propPath) ; 
	      }catch (Exception ex) { 
	    	  		ex.printStackTrace(); 
	    	  		System.err.println("Filter Init Failed:" + ex.getMessage()); 
	    	  		throw new ServletException("Filter Init Failed:" + ex.getMessage(), ex); 
	      }
	      
	      // The name becomes the first part of the transformation in encrytion, so the provider
	      // must accept it with CBC and PKCS5 padding. The default is SEED.
	      String algorithm = filterConfig.getInitParameter("EncrytionAlgorithm") ; 
	      
	      if ((algorithm !=null) && (algorithm.length() > 0)) 
	    	  this.encAlgorithm  = algorithm ; 
	      else 
	    	  this.encAlgorithm = "SEED" ; 
	      
	      
	      
	      if (this.log_level >= LOGLEVEL_INFO )  
	    	  System.out.println("Filter initialized: debug=" +debug + ",encTag="+encTagName+",encAlgorithm=" + encAlgorithm  + ",PropPath=" + propPath); 
	      
	      		
      }
      
   }

  /**
   * 
   * @see javax.servlet.Filter#destroy()
   */
  public void destroy() 
  {      
    	  this.filterConfig = null;
  }

  /**
   * 필터 동작이다. HTTP 응답인 경우에만 응답 메세지를 읽어들여 암호화 처리한다. 
   */
  public void doFilter(ServletRequest request, ServletResponse response,
	      			FilterChain chain)
	      		throws IOException, ServletException 
      {
	         if (this.log_level >= LOGLEVEL_TRACE ) 
	        	 System.out.println("doFilter"); 
	         
	         String reqSessionID = null ; 
	         if (request instanceof HttpServletRequest)  {
	        	 	// getSession(true) creates a session if the request has none.
	        	 	HttpSession session = ((HttpServletRequest)request).getSession(true);
	            if (session != null)  {
	            		reqSessionID = session.getId() ;
	            }
	         }
	         				
	         
	         if (response instanceof HttpServletResponse) {
		      
	        	 	HttpServletResponse httpResp = (HttpServletResponse)response;
		        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		        
		        // Downstream output goes to the wrapper, which is handed the in-memory stream that
		        // encrytionText reads afterwards; the real output stream is written only after
		        // encryption.
		        EncryptionServletResponseWrapper wrappedResponse =
		            new EncryptionServletResponseWrapper(httpResp, stream);
		
		        if (this.log_level >= LOGLEVEL_DEBUG ) 
		        		System.out.println("doFilter gets called with encryption");
		        
		        chain.doFilter(request, wrappedResponse);
		        wrappedResponse.finishResponse();
		        
		        ServletOutputStream output = response.getOutputStream();
		        byte[] enc_text = null; 
		        try {
		        		 // sessionID and key_byte are shared by concurrent requests. Locking on
		        		 // the filter keeps another request from replacing the ID between setting
		        		 // it and encrypting the tags.
		        		 synchronized (this) { 
		        			 // When no session ID was obtained, the ID left by the previous
		        			 // request is used.
		        			 if (reqSessionID != null) this.sessionID = reqSessionID ; 
		        			 enc_text = encrytionText(wrappedResponse,stream);   // encrytion call 
		        		 }
		        }catch (Exception ex) { 
		        		// Any encryption or encoding failure becomes a ServletException before
		        		// anything is written to the client.
		        		throw new ServletException(ex.getMessage(), ex); 
		        }
		        
		        
		        output.write(enc_text); 
	         }else { 
	        	 	chain.doFilter(request, response);
	         }
	         
	      }

   /**
    * Tag body pattern, which becomes group 2 of the full pattern. It accepts text without < or
    * quotes, text with one < not followed by /, or such text around double-quoted strings, inside
    * which </ may appear. Example: in <encryption>a "</b>" c</encryption> the closing b tag sits
    * inside quotes, so the element matches. A closing tag outside quotes stops any match from
    * starting at that element.
    */
   public static String script_regex = "([^<\"]*|[^<]*<[^/][^<]*|(([^<\"]|[^<]*<[^/][^<])*\"[^\"]*\"([^<\"]|[^<]*<[^/][^<])*)*)?" ; 
   public byte[] encrytionText(HttpServletResponse wrappedResponse, ByteArrayOutputStream stream) throws  IOException,  
   		NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalStateException, 
   		IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchProviderException, X509ExtensionException, CertificateException, ASN1Exception { 
	   	  
	   	   if (stream == null || wrappedResponse == null) { 
	   		   throw new NullPointerException ( "Response나 OutPut Stream이 NULL입니다") ; 
	   	   }
	   	   
	   	   
	   	   // The whole output is decoded with the response encoding, or with the platform default
	   	   // when none is set. The same choice encodes each tag body and the returned page.
	   	   byte[] text = stream.toByteArray();
	   	   
	   	   StringBuffer reList = new StringBuffer();
	   	   
	   	  String CharEncoding = wrappedResponse.getCharacterEncoding() ; 
	   	   
	   	  String strData = null; 
	   	   
	   	  if (CharEncoding!=null) 
	   		 strData = new String(text, CharEncoding);  
	   	  else 
	   		  strData = new String(text);
	   	  
	   	   
	   	   // With the default tag, the pattern is (<encryption>)body(<\/encryption>). Matching
	   	   // ignores case, so <ENCRYPTION> also matches; with COMMENTS on, whitespace in the tag
	   	   // name is ignored.
	   	   String prefix = "(<" + encTagName + ">)" ; 
	   	   String suffix = "(<\\/" + encTagName + ">)" ; 
	   	   String regexp = prefix + script_regex + suffix ; 
	   	   
	   	   
	   	   
	   	   Pattern content_pattern = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);
	   	   Matcher matcher = content_pattern.matcher(strData);
	   	   
	   	   StringBuffer buffer = new StringBuffer(); 
	   	   int last_pos = 0 ; 
	   	   
	   	   while(matcher.find()) {
	   		   
	   		   	// Copies the text between matches unchanged. last_pos marks the end of the
	   		   	// previous match, and both tags of a match are replaced along with the body.
	   		   	buffer.append(strData.substring(last_pos, matcher.start())) ; 
	   			// Example: with SEED's 16-byte block, a 5-byte body pads to 16 cipher bytes, which
	   			// Base64 turns into 24 characters.
	   			buffer.append("<SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt(\"" + JetsUtil.toBase64String(encrytion(CharEncoding != null ? matcher.group(2).getBytes(CharEncoding) : matcher.group(2).getBytes())) + "\"); </SCRIPT>") ; 
	   			
	   			last_pos = matcher.end() ; 
	   			
	   	   } ; 
	   	   
	   	   
	   	   // Appends the tail after the last match, or the whole text if nothing matched.
	   	   buffer.append(strData.substring(last_pos)) ;
	   	   
	   	   
	   	   if (CharEncoding!=null) 
	   		   return buffer.toString().getBytes(CharEncoding) ; 
	   	   else 
	   		   return buffer.toString().getBytes() ;
   }
   
   public byte[] encrytion(byte text[]) throws   NoSuchPaddingException, 
   		NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, 
   		InvalidAlgorithmParameterException, IllegalStateException, 
   		IllegalBlockSizeException, BadPaddingException, X509ExtensionException, CertificateException, IOException, ASN1Exception { 
	   	    // Each call derives the key again from the current sessionID with 128 iterations.
	   	    // Callers hold the filter lock, because sessionID and key_byte are shared fields.
	   	    TelrenexPBKDF kdf = new TelrenexPBKDF();
	   		kdf.setIteration(128);
	   		kdf.generateKey(this.sessionID);
   			this.key_byte = kdf.getKeyBytes();
   			
   			
	   		// The derived bytes are the key for encAlgorithm and also the CBC IV, so their length
	   		// must fit the key size and equal the block size, or cipher.init throws.
	   		SecretKeySpec dhCipherKey = new SecretKeySpec(this.key_byte, this.encAlgorithm);
	   		IvParameterSpec iv = new IvParameterSpec(this.key_byte);
	   		
	   		// Requested from the provider named JeTS; a name that is not registered throws
	   		// NoSuchProviderException.
	   		Cipher cipher = Cipher.getInstance(this.encAlgorithm + "/CBC/PKCS5Padding", "JeTS");
	   		cipher.init(Cipher.ENCRYPT_MODE, dhCipherKey,iv);
	   		
	   		return cipher.doFinal(text);
   }
}
