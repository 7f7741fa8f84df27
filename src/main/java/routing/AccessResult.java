package routing;

/**
 * The outcome of a route-lock check: pending, allowed, denied (possibly bypassable) or, when none
 * of these holds, a login is required.
 */
public class AccessResult {
    static final int PENDING = 0;
    static final int ALLOWED = 1;
    static final int DENIED = 2;
    static final int LOGIN = 3;

    private final int state;
    private final String routeId;
    private final String deniedText;
    private final boolean bypass;

    AccessResult(int state, String routeId, String deniedText, boolean bypass) {
        this.state = state;
        this.routeId = routeId;
        this.deniedText = deniedText;
        this.bypass = bypass;
    }

    public boolean isPending() {
        return state == PENDING;
    }

    public boolean isAllowed() {
        return state == ALLOWED;
    }

    public boolean isDenied() {
        return state == DENIED;
    }

    public boolean canBypassDenial() {
        return bypass;
    }

    public String getDeniedText() {
        return deniedText;
    }

    public String getRouteId() {
        return routeId;
    }
}
