/*
 * Runnable that hands one zzoo payload to the dispatcher's constListener, then records the
 * dispatch with the payload's zzka value. A RemoteException is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;

final class ConstListenerTask implements Runnable {
   
   ConstListenerTask(NativeAdDispatcher dispatcher, zzoo listener) { 
	   this.owner = dispatcher; 
	   this.payload = listener;}
   
   @Override
   public final void run() {
	   try {
		   // With no listener registered, the payload is dropped and nothing is recorded.
		   if(this.owner.zzvw.constListener != null) { 
			   this.owner.zzvw.constListener.zza(this.payload);
			   // Reached only after the listener call returns normally, so a RemoteException skips
			   // recording.
			   this.owner.recordDispatch(this.payload.zzka());}
	   }catch (RemoteException e) {zzakb.zzd("#007 Could not call remote method.", e);}	
   }
   
   private final zzoo payload;
   private final NativeAdDispatcher owner;
   
}
