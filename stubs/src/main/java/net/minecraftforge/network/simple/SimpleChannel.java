// Stand-in for the Forge 47 class of this name, not Forge.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.IndexedMessageCodec.MessageHandler;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, MessageHandler<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <MSG> MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
                                                     BiConsumer<MSG, FriendlyByteBuf> encoder,
                                                     Function<FriendlyByteBuf, MSG> decoder,
                                                     BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        MessageHandler<MSG> message = new MessageHandler<>(messageType, encoder, decoder, handler);
        messages.put(index, message);
        return message;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public MessageHandler<?> getMessage(int index) {
        return messages.get(index);
    }

    // Routes a message as the host would: encoded to a buffer, then decoded and handled from it
    @SuppressWarnings("unchecked")
    public <MSG> MSG route(int index, MSG message, NetworkEvent.Context context) {
        MessageHandler<MSG> registered = (MessageHandler<MSG>) messages.get(index);
        // The buffer gets only the encoded message, with none of the leading index byte that Forge
        // writes before it.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder().accept(message, buf);
        MSG received = registered.decoder().apply(buf);
        // Unlike Forge, this stub never checks whether the handler called setPacketHandled.
        registered.handler().accept(received, () -> context);
        return received;
    }
}
