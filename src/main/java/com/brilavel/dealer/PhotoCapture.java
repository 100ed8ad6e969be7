/*
 * Asks the native ValueResolver for a captured photo's path and returns it as a "file:/" path, or
 * null when no path came back. The resolver comes from the NativeLookup binding registered in the
 * activity's onCreate and is cached in a static field after the first successful lookup.
 */
package com.brilavel.dealer;

public class PhotoCapture {


     /**
      * Stays null until getService finds an implementation, and remains null if the lookup fails.
      */
     static  ValueResolver service;
     public static String capturePhoto(final String fileName)
     {
      if(service==null)
            getService();
        final Status status = new Status();

          // invokeAndBlock runs the resolve call and the polling sleeps on a separate thread while
          // the calling EDT keeps processing events.
          com.codename1.ui.Display.getInstance().invokeAndBlock(new Runnable() {
        @Override
        public void run() {
            status.setCode(service.resolve(fileName));
               // Polling for the file is skipped when the platform name is empty.
               if(!com.codename1.ui.Display.getInstance().getPlatformName().equalsIgnoreCase("")){
                       // wait until the captured file exists; a capture that gave no file answers no code
                       while (status.getCode().length() > 0 && !com.codename1.io.FileSystemStorage.getInstance().exists("file:/"+status.getCode())){
                           try{
                                   // Checks every 2 seconds, and an interruption or other
                                   // exception ends the wait.
                                   Thread.sleep(2000);
                           } catch(Exception ex){
                                   ex.printStackTrace();
                                   break;
                           }

                   }
            }
            }
        });
          // An empty code means no photo: resolve returning "" yields null, while "a.jpg" yields
          // "file:/a.jpg".
          if (status.getCode().length() == 0) {
              return null;
          }
          String path= "file:/" +status.getCode();
          com.codename1.io.Log.p("filePath capturePhoto " + path);
        return path;
    }
     public static ValueResolver getService() {
        if(service == null) {
             try{
            ValueResolver resolver = com.codename1.system.NativeLookup.create(ValueResolver.class);
             if(resolver != null) {
               service = resolver;
            }
                 } catch(Exception e){
                  // A lookup failure is shown in a dialog and logged, and service keeps its old
                  // value.
                  com.codename1.ui.Dialog.show("Exception ", ""+e.getMessage(), null ,null);
                 e.printStackTrace();
             }
        }
      return service;
    }
}
