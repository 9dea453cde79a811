/*
 * Runnable that sends one zzov payload to the dispatcher's floatListener and then records the
 * dispatch with the payload's zzka value. A RemoteException is caught and logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzov;

final class FloatListenerTask implements Runnable {
    
   FloatListenerTask(NativeAdDispatcher dispatcher, zzov listener) { 
	   this.owner = dispatcher; 
	   this.payload = listener;}
   
   @Override
   public final void run() {
	   try {
		   // If floatListener is null at run time, the payload is silently dropped.
		   if(owner.zzvw.floatListener != null) { 
			   this.owner.zzvw.floatListener.zza(this.payload);
			   // Skipped when the listener call throws, so only delivered payloads are recorded.
			   this.owner.recordDispatch(this.payload.zzka());}
	   }catch (RemoteException e) {zzakb.zzd("#007 Could not call remote method.", e);}	
   }	
   
   private final zzov payload;
   private final NativeAdDispatcher owner;
}
