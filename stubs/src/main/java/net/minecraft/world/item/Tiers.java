// Stand-in for the Minecraft 1.20.1 class of this name, not the game.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(6, 2),
    DIAMOND(8, 3),
    NETHERITE(9, 4);

    private final float speed;
    private final float attackDamageBonus;

    Tiers(float speed, float attackDamageBonus) {
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return attackDamageBonus;
    }
}
