package com.norvenex.senbonzakura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import standin.Launcher;

class SenbonzakuraModTest {

    static final List<String> NAMES = List.of("senbonzakura", "crescent_blade", "crypt_blade",
            "saw_blade_axe", "rite_of_commandments", "pyrerizer", "yuki_no_ame", "the_finale",
            "archaic_crown", "inky_pearl", "exalted_blossom", "ancient_amber", "deepwoken_relic",
            "excellent_princess_diamond", "sacred_threads", "crude_jewel_steel", "tamahagane",
            "supreme_alloy", "cindering_core", "ultra_conductive_material", "skystone",
            "darkened_rubble", "sinners_ash", "frozen_core");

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
        assertEquals(24, bound);
        for (String name : NAMES) {
            assertEquals(CHARGED.contains(name), item(name).isFireResistant(), name);
        }
    }
}
