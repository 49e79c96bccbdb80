/*
 * Registers the mod's commands when the mod initializes, then hooks two server lifecycle events.
 * Once the server has started, WorldConfig loads and registers the saved dimensions. While the
 * server is stopping, WorldConfig saves their state.
 */
package com.sellalix.pkcustomdim;

import com.sellalix.pkcustomdim.command.PKCommands;
import com.sellalix.pkcustomdim.config.WorldConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PKCustomDim implements ModInitializer {

	public static final String MOD_ID = "customdimensions";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[CustomDimensions] Loading");

		// Enregistrement des commandes
		PKCommands.register();

		// Lancement des dimensions
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			LOGGER.info("[CustomDimensions] Starting world manager...");
			// A loading failure is only logged and never propagates out of the started-event
			// callback, so server startup continues either way.
			try {
				WorldConfig.loadAndRegister(server);
			} catch (Exception e) {
				LOGGER.error("[CustomDimensions] CRITICAL ERROR world loading failed : ", e);
			}
		});

		// Sauvegarde
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			LOGGER.info("[CustomDimensions] Saving states...");
			WorldConfig.saveNow(server);
		});
	}
}
