/*
 * Defines a Forge network message that carries one boolean dash flag, plus the channel it travels
 * on. register must run before any message is sent, so that encode and decode write and read that
 * single boolean in matching order.
 */
package com.norvenex.senbonzakura.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class DashPacket {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only when its reported version string exactly equals
     * PROTOCOL_VERSION.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("senbonzakura", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private final boolean dashing;

    public DashPacket(boolean dashing) {
        this.dashing = dashing;
    }

    public static void encode(DashPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.dashing);
    }

    public static DashPacket decode(FriendlyByteBuf buf) {
        return new DashPacket(buf.readBoolean());
    }

    public static void handle(DashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {});
        ctx.get().setPacketHandled(true);
    }

    public static void register() {
        int id = 0;
        // The message id starts at 0, so this message registers as id 0.
        INSTANCE.registerMessage(id++, DashPacket.class, DashPacket::encode, DashPacket::decode, DashPacket::handle);
    }
}
