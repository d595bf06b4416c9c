// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    // A hit that was taken
    public record Hit(DamageSource source, float amount) {
    }

    private float health = 20;
    private float lastHurt;
    private final List<Hit> hits = new ArrayList<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, Double> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private ItemStack useItem;
    private int useItemRemaining;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    /**
     * The game clamps health to between 0 and the max health; this stub stores any value, so the
     * tests' 1000 health holds.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public List<Hit> hits() {
        return hits;
    }

    // Hurt: refused once dead. As in the game, a hit starts 20 ticks of hurt immunity, and in the
    // first 10 only the part of a hit above the last one lands. A death is told to the game bus
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        float landed = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            landed = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        health = Math.max(0, health - landed);
        hits.add(new Hit(source, landed));
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            List<ItemEntity> drops = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
            drops.forEach(m_9236_()::m_7967_);
        }
        return true;
    }

    /**
     * This stub always accepts an effect and replaces any of the same kind. The game can refuse
     * one (undead take no poison or regeneration) and merges a new instance into an existing one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public Map<MobEffect, MobEffectInstance> effects() {
        return effects;
    }

    public double m_21133_(Attribute attribute) {
        return attributes.getOrDefault(attribute, attribute.getDefaultValue());
    }

    public void setAttributeValue(Attribute attribute, double value) {
        attributes.put(attribute, value);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    // Starts using the stack in that hand for its item's use duration
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.isEmpty() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    public boolean m_6117_() {
        return useItem != null;
    }

    // Release: the item is told how many ticks were left, and the use ends
    public void m_21253_() {
        if (useItem == null) return;
        ItemStack stack = useItem;
        useItem = null;
        stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
    }

    /**
     * This stub's tick counts down only hurt immunity and item use; the game also ticks effects,
     * so here their durations never run down.
     */
    @Override
    public void tick() {
        if (f_19802_ > 0) f_19802_--;
        if (useItem == null) return;
        ItemStack stack = useItem;
        stack.m_41720_().m_5929_(m_9236_(), this, stack, useItemRemaining);
        if (useItem == stack && --useItemRemaining == 0) {
            useItem = null;
            stack.m_41720_().m_5922_(stack, m_9236_(), this);
        }
    }
}
