/*
 * Declares the mod's Forge configuration: a spec of typed settings, grouped into five named
 * sections, for starting HP, level gains, death losses, HP-exp rewards and random exp spread. The
 * static initializer defines every setting on one shared builder, section by section, and then
 * builds SPEC from them. Each public handle is how other code reads its setting, and SPEC is the
 * finished specification those handles belong to.
 */
package net.mcreator.levelhp.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class LevelhpconfigConfiguration {
    /**
     * The builder is shared by the whole static block, so its push and pop calls must stay
     * balanced and every define must run before build().
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * SPEC and every handle are final, so each is assigned exactly once, all inside the static
     * block below.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * The level and count settings are held as Double because each default is a double literal; a
     * default written as 10 would infer Integer and no longer fit this field's type.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> STARTHP;
    public static final ForgeConfigSpec.ConfigValue<Double> HPPERLEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> MAXHPLEVEL;

    /**
     * The two switches in this class are typed Boolean, so their defaults and any file value must
     * be true or false.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOWHPEXPGUI;
    public static final ForgeConfigSpec.ConfigValue<Double> MAXSHOWHPLEVELUPPROMPTLEVEL;
    public static final ForgeConfigSpec.ConfigValue<Double> MAXSHOWHPEXPGETPROMPTLEVEL;

    public static final ForgeConfigSpec.ConfigValue<Double> BASEHPLEVELUPEXP;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGHPLEVELUPEXP;
    public static final ForgeConfigSpec.ConfigValue<Double> BASEHEALONLEVELUP;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGHEALONLEVELUP;

    public static final ForgeConfigSpec.ConfigValue<Double> BASEDIEHPEXPLOST;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGDIEHPEXPLOST;
    public static final ForgeConfigSpec.ConfigValue<Double> BASEDIEHPLEVELLOST;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGDIEHPLEVELLOST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> HPLEVELDIERESET;

    public static final ForgeConfigSpec.ConfigValue<Double> GIVEHPEXPNORMAL;
    public static final ForgeConfigSpec.ConfigValue<Double> GIVEHPEXPMONSTER;

    public static final ForgeConfigSpec.ConfigValue<Double> BASEENEMYHPCALCULATIONEXPBENCHMARK;
    public static final ForgeConfigSpec.ConfigValue<Double> UNITENEMYHPCALCULATIONEXPBENCHMARK;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGENEMYHPCALCULATIONEXPBENCHMARK;
    public static final ForgeConfigSpec.ConfigValue<Double> MOREHPEXPPERLEVEL;

    public static final ForgeConfigSpec.ConfigValue<Double> BASERAMDOMINCREASEORDECREASEEXP;
    public static final ForgeConfigSpec.ConfigValue<Double> SCALINGRAMDOMINCREASEORDECREASEEXP;

    static {
        // push opens a named table in the TOML file, so the keys that follow sit under it, e.g.
        // "Basic settings.starthp".
        BUILDER.push("Basic settings");
        // comment() attaches only to the next define. Plain define() with a default checks the
        // value's type but sets no range, so negative values and the -1 and -2 sentinels can be
        // stored.
        STARTHP = BUILDER.comment("Starting HP in half-hearts.").define("starthp", 10.0);
        HPPERLEVEL = BUILDER.comment("HP gain per level in half-hearts.").define("hpperlevel", 2.0);
        MAXHPLEVEL = BUILDER.comment("Maximum HP level.").define("maxhplevel", 15.0);

        SHOWHPEXPGUI = BUILDER.comment("Whether to display the custom HP-XP bar overlay.").define("showhpexpgui", true);
        // Both prompt limits default to -2, the permanent-display sentinel the text describes.
        MAXSHOWHPLEVELUPPROMPTLEVEL = BUILDER.comment("Display HP-level upgrade prompt before this level. (<) (when this value is equal to -1, it will be set as the maximum HP level, when it is equal to -2, it will be set as permanent display)").define("maxshowhpleveluppromptlevel", -2.0);
        MAXSHOWHPEXPGETPROMPTLEVEL = BUILDER.comment("Display the Hp-exp prompt before this level. (<) (when this value is equal to -1, it will be set as the maximum HP level, and when it is equal to -2, it will be set as permanent display)").define("maxshowhpexpgetpromptlevel", -2.0);
        // Without this pop, the next section would be nested inside this one and its keys would
        // move.
        BUILDER.pop();

        BUILDER.push("Level up");
        // By the formula given in the text, the defaults need 100 exp at level 0 and 100 + 50*3 =
        // 250 at level 3.
        BASEHPLEVELUPEXP = BUILDER.comment("Base Hp-exp needed to advance to next HP level. (base + scale*level)").define("basehplevelupexp", 100.0);
        SCALINGHPLEVELUPEXP = BUILDER.comment("Scaling HP-exp needed to advance to next HP level. (base + scale*level)").define("scalinghplevelupexp", 50.0);
        // The default of -100 is negative, so by the text this heal is in percentage mode, and the
        // zero scaling adds nothing per level.
        BASEHEALONLEVELUP = BUILDER.comment("Heal when HP is leveled up. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("basehealonlevelup", -100.0);
        SCALINGHEALONLEVELUP = BUILDER.comment("Heal when HP is leveled up (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("scalinghealonlevelup", 0.0);
        BUILDER.pop();

        BUILDER.push("Death Loss");
        // By the text's formula, the defaults give 20 + 10*2 = 40 exp lost at level 2.
        BASEDIEHPEXPLOST = BUILDER.comment("Base Hp-exp lost on death. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("basediehpexplost", 20.0);
        SCALINGDIEHPEXPLOST = BUILDER.comment("Scaling Hp-exp lost on death. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("scalingdiehpexplost", 10.0);
        // Both level-loss values default to zero, so by the text's formula no level is lost at any
        // level unless they are changed.
        BASEDIEHPLEVELLOST = BUILDER.comment("Base Hp-level lost on death. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("basediehplevellost", 0.0);
        SCALINGDIEHPLEVELLOST = BUILDER.comment("Scaling Hp-level lost on death. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("scalingdiehplevellost", 0.0);
        HPLEVELDIERESET = BUILDER.comment("Whether the player's Hp-exp and Hp-level should reset on death.").define("hpleveldiereset", false);
        BUILDER.pop();

        BUILDER.push("Get exp");
        GIVEHPEXPNORMAL = BUILDER.comment("XP gained from killing livestock.").define("givehpexpnormal", 2.0);
        GIVEHPEXPMONSTER = BUILDER.comment("MORE XP gained from killing monsters.").define("givehpexpmonster", 3.0);
        // The default of 20 is positive, so this benchmark starts outside percentage mode, while
        // its scaling below defaults to zero.
        BASEENEMYHPCALCULATIONEXPBENCHMARK = BUILDER.comment("Hp-exp is calculated according to the enemy's blood volume benchmark. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *1").define("baseenemyhpcalculationexpbenchmark", 20.0);
        UNITENEMYHPCALCULATIONEXPBENCHMARK = BUILDER.comment("Used as the unit basis for calculating Hp-exp in non-percentage mode. (when this value is 0, it will be automatically set to 1) *1").define("unitenemyhpcalculationexpbenchmark", 1.0);
        SCALINGENEMYHPCALCULATIONEXPBENCHMARK = BUILDER.comment("The multiplier that will be multiplied when calculating the final Hp-exp amount. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *1").define("scalingenemyhpcalculationexpbenchmark", 0.0);
        MOREHPEXPPERLEVEL = BUILDER.comment("The amount of Hp-exp that can be obtained at each level. (When this value is less than 0, it will be converted to a percentage mode.)").define("morehpexpperlevel", 0.0);
        BUILDER.pop();

        BUILDER.push("Randomly increase or decrease exp");
        // Both random-spread values default to zero, so by the text's formula the spread stays
        // zero at every level.
        BASERAMDOMINCREASEORDECREASEEXP = BUILDER.comment("Base random increase or decrease of exp value. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("baseramdomincreaseordecreaseexp", 0.0);
        SCALINGRAMDOMINCREASEORDECREASEEXP = BUILDER.comment("Scaling random increase or decrease of exp value. (base + scale*level) (When this value is less than 0, it will be converted to a percentage mode.) *2").define("scalingramdomincreaseordecreaseexp", 0.0);
        BUILDER.pop();

        // build() runs after the last pop, and SPEC holds only the keys defined before it.
        SPEC = BUILDER.build();
    }
}
