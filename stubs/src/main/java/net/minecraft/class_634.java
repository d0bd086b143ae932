// Stand-in for the game's ClientPlayNetworkHandler: the client end of the loopback connection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class class_634 {
    /** Every payload sent to the server, in order. */
    public final List<class_8710> sent = new ArrayList<>();
    private final class_3244 server;

    public class_634(class_3244 server) {
        this.server = server;
    }

    public void sendToServer(class_8710 payload) {
        sent.add(payload);
        ServerPlayNetworking.receive(server.player, payload);
    }

    /** The host's click packet: the same click on the server player's inventory menu. */
    public void sendClick(int menuIndex, int button) {
        server.player.inventoryMenu.clickSlot(menuIndex, button, false, server.player);
    }
}
