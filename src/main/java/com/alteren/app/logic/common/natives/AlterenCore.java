/*
 * Exposes functions implemented in a native library as static Java methods; the library is loaded
 * once, when the class is first initialized, before any of its methods runs.
 */
package com.alteren.app.logic.common.natives;

public class AlterenCore {  
	  
    static {  
        // If the library cannot be found, this throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary("AlterenCore");  
    }  
  
    public static native String getRestApi(String dString);  
  
    public static native String getRequestSign(String dString, String string2,  
            String string3);  
  
    public static native int checkSign(String dString);  
  
    public static native int init();  
      
    public static native String encryptNetwork( String data );   
      
    public static native String decryptNetwork( String data ); 
    
    public static native String encrypt( String data );   
      
    public static native String decrypt( String data );
    
}
