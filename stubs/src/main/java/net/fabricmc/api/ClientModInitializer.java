package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint: the loader calls it when the client starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
