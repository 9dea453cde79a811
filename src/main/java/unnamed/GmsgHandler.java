/*
 * Contract for gmsg handlers: each one receives a context object and the message's string
 * parameters.
 */
package unnamed;


import java.util.Map;

@zzadh
public interface GmsgHandler<ContextT> {
    void handle(ContextT contextT, Map<String, String> map);
}
