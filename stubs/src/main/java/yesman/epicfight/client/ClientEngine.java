// Stand-in for Epic Fight's ClientEngine.
package yesman.epicfight.client;

public class ClientEngine {
    private static final ClientEngine INSTANCE = new ClientEngine();
    public final ControlEngine controlEngine = new ControlEngine();

    public static ClientEngine getInstance() {
        return INSTANCE;
    }

    public static class ControlEngine {
    }
}
