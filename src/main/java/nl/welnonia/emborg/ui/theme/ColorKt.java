package nl.welnonia.emborg.ui.theme;

import d1.k0_2;

import k0.p1_2;
import k0.z_2;

/**
 * Holds the dark and light palettes and the composition local through which screens read the
 * current palette.
 */
public final class ColorKt {
    /**
     * Argument order must match the OrgColors constructor. Both palettes use the same positions,
     * so a slot added to one must be added to the other at the same index.
     */
    private static final OrgColors darkOrgColors = new OrgColors(k0_2.d(4280822836L), k0_2.d(4280362283L), k0_2.d(4289442495L), k0_2.d(4283543535L), k0_2.d(4291197149L), k0_2.d(4288200293L), k0_2.d(4292511048L), k0_2.d(4283865519L), k0_2.d(4289307105L), k0_2.d(4282833407L), k0_2.d(4294929515L), k0_2.d(4294929515L), k0_2.d(4288200293L), k0_2.d(4283865519L), k0_2.d(4288200293L), k0_2.d(4281086528L), k0_2.d(4283543535L), k0_2.d(4294967295L), k0_2.d(4289442495L), k0_2.d(4284179048L), k0_2.d(4283865519L), k0_2.d(4291197149L), k0_2.d(4288200293L), k0_2.d(4284179048L), k0_2.d(4292511048L), k0_2.d(4293705339L), k0_2.d(4283543535L), null);
    private static final OrgColors lightOrgColors = new OrgColors(k0_2.d(4294638330L), k0_2.d(4293848814L), k0_2.d(4281875010L), k0_2.d(4278289596L), k0_2.d(4289078948L), k0_2.d(4283474255L), k0_2.d(4290872321L), k0_2.d(4282415346L), k0_2.d(4288178177L), k0_2.d(4278229213L), k0_2.d(4293154377L), k0_2.d(4293154377L), k0_2.d(4283474255L), k0_2.d(4282415346L), k0_2.d(4283474255L), k0_2.d(4293454056L), k0_2.d(4278289596L), k0_2.d(4281875010L), k0_2.d(4285099127L), k0_2.d(4288190886L), k0_2.d(4282415346L), k0_2.d(4289078948L), k0_2.d(4283474255L), k0_2.d(4288717223L), k0_2.d(4288178177L), k0_2.d(4290872321L), k0_2.d(4282415346L), null);
    /**
     * ThemeColorProvider(0) supplies this local's default value, which is always the dark palette.
     */
    private static final p1_2 LocalOrgColors = new z_2(new ThemeColorProvider(0));

    private static final OrgColors LocalOrgColors$lambda$0() {
        return darkOrgColors;
    }

    /**
     * Default value for LocalOrgColors. It always returns the dark palette, never the light one.
     */
    public static OrgColors defaultOrgColors() {
        return LocalOrgColors$lambda$0();
    }

    public static final OrgColors getDarkOrgColors() {
        return darkOrgColors;
    }

    public static final OrgColors getLightOrgColors() {
        return lightOrgColors;
    }

    public static final p1_2 getLocalOrgColors() {
        return LocalOrgColors;
    }
}
