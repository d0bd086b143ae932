// Stand-in for the game's ServerPlayNetworkHandler: the server end of the loopback connection to the
// one client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class class_3244 {
    public class_3222 player;
    /** Every payload sent to the client, in order. */
    public final List<class_8710> sent = new ArrayList<>();
    private final class_310 client;

    public class_3244(class_3222 player, class_310 client) {
        this.player = player;
        this.client = client;
    }

    public class_310 client() {
        return client;
    }

    public void sendToClient(class_8710 payload) {
        sent.add(payload);
        ClientPlayNetworking.receive(client, payload);
    }
}
