/*
 * Runnable that, when run, passes the dispatcher's own request field to its zzb method.
 */
package unnamed;

final class DispatchTask implements Runnable {
   
   DispatchTask(NativeAdDispatcher dipatcher) { this.owner = dipatcher;}
   
   @Override
   public final void run() { this.owner.zzb(this.owner.request);}
	
   private final NativeAdDispatcher owner;
}
