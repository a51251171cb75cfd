/* Stand-in backend (see StubServer): the endpoints of one area of the app. */
package stubserver;

import java.util.Calendar;

class RecoverApi {
    static void register(StubServer s) {
        s.route("/buscom/v1/loadServerTime", RecoverApi::serverTime);
    }

    /** The booking window (minimal, for the cleaning booking; the recycling area owns this): today 00:00 to 7 days on. */
    static Object serverTime(Req req) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return StubServer.obj("mist", c.getTimeInMillis(), "mxst", c.getTimeInMillis() + 7 * 86400000L);
    }
}
