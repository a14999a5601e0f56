package app.common.core.utils;

/**
 * Stand-in for the sign-in service, which isn't rebuilt here: no user is ever signed in, so the
 * token handed to web pages is empty.
 */
public final class UserManager {

    /**
     * Created once, when the class loads.
     */
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never returns null.
     */
    public String getToken() {
        return "";
    }
}
