/* Stand-in backend (see StubServer): the endpoints of one area of the app. */
package stubserver;

class WalletApi {
    static void register(StubServer s) {
    }
}
