package com.brilavel.dealer;

public class PhotoCapture {


     static  ValueResolver service;
     public static String capturePhoto(final String fileName)
     {
      if(service==null)
            getService();
        final Status status = new Status();

          c.a.t.s.b0().s0(new Runnable() {
        @Override
        public void run() {
            status.setCode(service.resolve(fileName));
               if(!c.a.t.s.b0().f0().equalsIgnoreCase("")){
                       // wait until the captured file exists
                       while (!c.a.k.i.e().b("file:/"+status.getCode())){
                           try{
                                   Thread.sleep(2000);
                           } catch(Exception ex){
                                   ex.printStackTrace();
                           }

                   }
            }
            }
        });
          String path= "file:/" +status.getCode();
          c.a.k.n.i("filePath capturePhoto " + path);
        return path;
    }
     public static ValueResolver getService() {
        if(service == null) {
             try{
            ValueResolver test = c.a.s.c_2.a(ValueResolver.class);
             if(test != null) {
               service = test;
            }
                 } catch(Exception e){
                  c.a.t.r.oc("Exception ", ""+e.getMessage(), null ,null);
                 e.printStackTrace();
             }
        }
      return service;
    }
}
