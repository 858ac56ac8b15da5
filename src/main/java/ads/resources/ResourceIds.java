/*
 * Holds fixed integer resource ids. All are compile-time constants except
 * common_google_play_services_unknown_issue, which the static block assigns, so callers read it at
 * run time instead of having it inlined.
 */
package ads.resources;

public final class ResourceIds { 
     public static final int accept  =  2131492866;
     public static final int create_calendar_message  =  2131492878;
     public static final int create_calendar_title  =  2131492879;
     public static final int decline  =  2131492880;
    public static final int common_google_play_services_unknown_issue;
     public static final int status_bar_notification_info_overflow  =  2131492948;
     public static final int store_picture_message  =  2131492949;
     public static final int store_picture_title  =  2131492950;  
 
    static {

        common_google_play_services_unknown_issue=2131492877;
    }
}
