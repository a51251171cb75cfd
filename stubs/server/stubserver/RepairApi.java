/* Stand-in backend (see StubServer): the endpoints of one area of the app. */
package stubserver;

class RepairApi {
    static void register(StubServer s) {
    }
}
