package app.lockx.applist;

/**
 * Lazily created, process-wide holder for pendingValue. The value is lost when the process ends.
 */
public class SessionHolder {
    public static SessionHolder instance;
    public String pendingValue;

    public static SessionHolder  getInstance(){
        if(instance == null){
            instance = new SessionHolder();
        }
        return instance;
    }
}
