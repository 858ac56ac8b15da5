package app.lockx.applist;

/**
 * Lazily created, process-wide holder for the package in the foreground. The value is lost when the process ends.
 */
public class SessionHolder {
    public static SessionHolder instance;
    public String foregroundPackage;

    public static SessionHolder  getInstance(){
        if(instance == null){
            instance = new SessionHolder();
        }
        return instance;
    }
}
