package brilato.consensumodel.addon;

import brilato.ase.ASEService;

/**
 * The type E4DI addon.
 */
public class E4DIAddon {

    public static ASEService aseService = new ASEService();
}
