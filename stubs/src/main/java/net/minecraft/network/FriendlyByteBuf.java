// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

// Hands on to Netty's buffer
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }
}
