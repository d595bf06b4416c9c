/*
 * Checks what loading the mod registers: the item registry holds exactly the ids of NAMES in that
 * order, and each public RegistryObject field of SenbonzakuraMod resolves to the registered item.
 * It also checks that only the CHARGED items are fire resistant, that the creative tab event
 * receives the items in its own order, and that common setup puts DashPacket on the channel as
 * message 0.
 */
package com.norvenex.senbonzakura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.norvenex.senbonzakura.network.DashPacket;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import standin.Launcher;

class SenbonzakuraModTest {

    /**
     * Order matters: the registry test compares it exactly and the tab test cuts it at indices 4
     * and 8, so inserting an item shifts those ranges.
     */
    static final List<String> NAMES = List.of("senbonzakura", "crescent_blade", "crypt_blade",
            "saw_blade_axe", "rite_of_commandments", "pyrerizer", "yuki_no_ame", "the_finale",
            "archaic_crown", "inky_pearl", "exalted_blossom", "ancient_amber", "deepwoken_relic",
            "excellent_princess_diamond", "sacred_threads", "crude_jewel_steel", "tamahagane",
            "supreme_alloy", "cindering_core", "ultra_conductive_material", "skystone",
            "darkened_rubble", "sinners_ash", "frozen_core");

    /**
     * Exactly these seven must be fire resistant; every other name must not be.
     */
    static final Set<String> CHARGED = Set.of("senbonzakura", "crescent_blade", "crypt_blade",
            "rite_of_commandments", "pyrerizer", "yuki_no_ame", "the_finale");

    static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(SenbonzakuraMod.MOD_ID, name));
    }

    @Test
    void loadingRegistersEveryItemAndBindsItsRegistryObject() throws Exception {
        Launcher.loadMod();
        List<String> ids = new ArrayList<>();
        ForgeRegistries.ITEMS.getKeys().forEach(id -> ids.add(id.toString()));
        assertEquals(NAMES.stream().map(name -> "senbonzakura:" + name).toList(), ids);

        int bound = 0;
        for (Field field : SenbonzakuraMod.class.getFields()) {
            if (field.get(null) instanceof RegistryObject<?> object) {
                assertSame(ForgeRegistries.ITEMS.getValue(object.getId()), object.get());
                bound++;
            }
        }
        // The count must equal the 24 names, and each counted field must resolve to the very
        // instance the registry holds for its id.
        assertEquals(24, bound);
        for (String name : NAMES) {
            assertEquals(CHARGED.contains(name), item(name).isFireResistant(), name);
        }
    }

    @Test
    void creativeTabTakesAllItemsInOrderAndOtherTabsNone() {
        IEventBus bus = Launcher.loadMod();
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        bus.post(tab);
        // Expected tab order: the first four weapons, then the sixteen items from archaic_crown
        // on, then rite_of_commandments through the_finale, 24 entries in all.
        List<String> order = new ArrayList<>(NAMES.subList(0, 4));
        order.addAll(NAMES.subList(8, 24));
        order.addAll(NAMES.subList(4, 8));
        assertEquals(order.stream().map(SenbonzakuraModTest::item).toList(), tab.getEntries());

        // Any other tab key must get no entries.
        BuildCreativeModeTabContentsEvent other = new BuildCreativeModeTabContentsEvent(
                new ResourceKey<>(new ResourceLocation("minecraft", "other")));
        bus.post(other);
        assertEquals(List.of(), other.getEntries());
    }

    @Test
    void commonSetupRegistersDashPacketOnTheChannel() {
        Launcher.loadMod().post(new FMLCommonSetupEvent());
        SimpleChannel channel = DashPacket.INSTANCE;
        assertEquals("senbonzakura:main", channel.getName().toString());
        assertEquals("1", channel.getVersion());
        assertEquals(DashPacket.class, channel.getMessage(0).type());

        for (boolean dashing : new boolean[] {true, false}) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            // route passes the packet through message 0's handler with a fresh context; encoding
            // what comes back must write the same flag, and the handler must mark the context
            // handled.
            DashPacket received = channel.route(0, new DashPacket(dashing), context);
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            DashPacket.encode(received, buf);
            assertEquals(dashing, buf.readBoolean());
            assertTrue(context.getPacketHandled());
        }
    }
}
