// Stand-in for CompletionHandler of DSBridge (wendu.dsbridge), a library no registry here serves: how a JS API
// method tells the page it is done.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete();
}
