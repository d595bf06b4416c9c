// The stand-in host's start: plays Forge's part in loading the mod, then the game's part in one
// right-click of a weapon. Not Minecraft, not Forge; the real game brings its own.
package standin;

import java.util.List;

import com.norvenex.senbonzakura.SenbonzakuraMod;
import com.norvenex.senbonzakura.client.ClientEventHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Launcher {
    private static IEventBus modBus;

    /**
     * Forge's part, once a run: constructs the mod through its loading context, registers the
     * client handler on the game bus, as for an EventBusSubscriber on a client, and posts the
     * registry event on the mod bus, which it returns.
     */
    public static synchronized IEventBus loadMod() {
        if (modBus == null) {
            modBus = new EventBus();
            FMLJavaModLoadingContext.begin(modBus);
            new SenbonzakuraMod();
            MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
            modBus.post(new RegisterEvent());
        }
        return modBus;
    }

    public static void main(String[] args) {
        IEventBus bus = loadMod();
        bus.post(new FMLCommonSetupEvent());
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        bus.post(tab);
        System.out.println("Registered items: " + ForgeRegistries.ITEMS.getKeys().size());
        ForgeRegistries.ITEMS.getKeys().forEach(id -> System.out.println("  " + id));
        System.out.println("Creative tab entries: " + tab.getEntries().size());
        tab.getEntries().forEach(item -> System.out.println("  " + ForgeRegistries.ITEMS.getKey(item)));

        // The game's part: a player facing +x uses the item against two zombies ahead of it
        String id = args.length > 0 ? args[0] : SenbonzakuraMod.MOD_ID;
        int maxTicks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(SenbonzakuraMod.MOD_ID, id));
        if (item == null) {
            System.out.println("No item " + id);
            return;
        }
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        Player player = new Player(level);
        player.m_6034_(0, 64, 0);
        player.setYRot(-90);
        player.setAttributeValue(Attributes.f_22281_, 6);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        level.m_7967_(player);
        List<Zombie> zombies = List.of(new Zombie(new EntityType<>("zombie"), level),
                new Zombie(new EntityType<>("zombie"), level));
        zombies.get(0).m_6034_(4, 64, 0);
        zombies.get(1).m_6034_(9, 64, 1);
        zombies.forEach(level::m_7967_);

        System.out.println("Right-click with " + id + ": "
                + item.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
        int ticks = 0;
        while (player.m_6117_() && ticks < maxTicks) {
            level.setGameTime(level.m_46467_() + 1);
            player.tick();
            ticks++;
        }
        if (player.m_6117_()) player.m_21253_();
        System.out.println("Ticks used: " + ticks);
        System.out.println("Player at " + player.m_20182_());
        for (Zombie zombie : zombies) {
            System.out.println("Zombie at " + zombie.m_20182_() + ": health " + zombie.getHealth()
                    + ", effects " + zombie.effects().values());
        }
        System.out.println("Particles sent: " + level.particles().stream().mapToInt(Level.Particle::count).sum()
                + ", sounds played: " + level.sounds().size());
        System.out.println("Right-click again: " + item.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
    }
}
