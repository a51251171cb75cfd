/* Stand-in backend (see StubServer): the endpoints of one area of the app. */
package stubserver;

class QuickApi {
    static void register(StubServer s) {
    }
}
