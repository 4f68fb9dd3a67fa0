package brilato.ase;

/**
 * The type ASE service.
 */
public class ASEService {

    public RunnableScript createExecutionBuilder() {
        return new RunnableScript();
    }
}
