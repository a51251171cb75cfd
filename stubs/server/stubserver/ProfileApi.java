/* Stand-in backend (see StubServer): the endpoints of one area of the app. */
package stubserver;

class ProfileApi {
    static void register(StubServer s) {
        s.route("/common/v1/getvm", req -> StubServer.obj("uiqcd", req.state.sendCode(req.data().getString("sphone"), "vm", 6)));
    }
}
