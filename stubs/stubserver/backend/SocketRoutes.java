// Replacement backend routes for the message socket: `mb/messagebridge/config` hands out the socket
// replacement's url and a token; room events the backend publishes (BackendState.publish) go to it.
package stubserver.backend;

import stubserver.socket.SocketServer;

public final class SocketRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer s) {
        BackendState.publisher = SocketServer::publish;
        s.route("mb/messagebridge/config", req -> BackendServer.obj(
                "tokenSecret", "guest-" + req.state().nextId(),
                "webSocketUrl", SocketServer.get().url()));
    }
}
