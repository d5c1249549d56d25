package com.example;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3802;
import net.minecraft.class_3803;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
final class GrindstoneAutoDisenchant {
	/**
	 * Screen slot ids within the grindstone handler: two inputs and the output.
	 */
	private static final int GRINDSTONE_INPUT0 = 0;
	private static final int GRINDSTONE_INPUT1 = 1;
	private static final int GRINDSTONE_OUTPUT = 2;

	// Ticks to wait for the grindstone output before giving up on the item
	private static final int OUTPUT_WAIT_TIMEOUT_TICKS = 30;

	// Hard cap so instant mode can't get stuck doing an unbounded number of slot clicks in a single tick
	private static final int MAX_INSTANT_STEPS_PER_TICK = 6;

	@Environment(EnvType.CLIENT)
	private enum Phase {
		IDLE,
		PICKUP_ITEM,
		PLACE_IN_GRINDSTONE,
		WAIT_FOR_OUTPUT,
		PICKUP_OUTPUT,
		RETURN_OUTPUT,
		RETURN_FAILED_ITEM,
		CLEANUP_CURSOR
	}

	private Phase phase = Phase.IDLE;

	// Counts down to 0 before the next click
	private int cooldownTicks = 0;

	// While waiting for output to appear we increment this.
	private int outputWaitTicks = 0;

	// Screen slot id currently being processed.
	private int currentInvSlotId = -1;

	// Queue of screen slot ids containing enchanted items.
	private final Deque<Integer> pendingInvSlots = new ArrayDeque<>();

	private final Supplier<ModidClientConfigManager> configManager;

	GrindstoneAutoDisenchant(Supplier<ModidClientConfigManager> configManager) {
		this.configManager = configManager;
	}

	/**
	 * Acts as a toggle: any press while a run is active stops it, whatever the phase. A run starts
	 * only with an empty cursor, both inputs empty and at least one enchanted main-inventory item.
	 */
	void onHotkeyPressed(class_310 client) {
		if (this.phase != Phase.IDLE) {
			reset();
			notify(client, "Grindstone auto-unenchant: stopped");
			return;
		}

		if (!isOnGrindstoneScreen(client)) {
			notify(client, "Grindstone auto-unenchant: open a grindstone first");
			return;
		}

		class_746 player = client.field_1724;
		if (player == null) {
			return;
		}

		class_1703 screenHandler = player.field_7512;
		if (!(screenHandler instanceof class_3803)) {
			notify(client, "Grindstone auto-unenchant: wrong screen");
			return;
		}

		if (!screenHandler.method_34255().method_7960()) {
			notify(client, "Grindstone auto-unenchant: put down the item you're holding first");
			return;
		}

		// Require both grindstone input slots to be empty
		if (screenHandler.method_7611(GRINDSTONE_INPUT0).method_7681()
				|| screenHandler.method_7611(GRINDSTONE_INPUT1).method_7681()) {
			notify(client, "Grindstone auto-unenchant: clear the grindstone slots first");
			return;
		}

		this.pendingInvSlots.clear();
		for (int i = 0; i < screenHandler.field_7761.size(); i++) {
			class_1735 slot = screenHandler.method_7611(i);
			// Identity check keeps only slots backed by the player's own inventory, skipping the
			// grindstone's slots.
			if (slot.field_7871 != player.method_31548()) {
				continue;
			}

			// Only process items from the main inventory (ignore hotbar)
			if (!isMainInventorySlot(slot)) {
				continue;
			}

			if (!slot.method_7681()) {
				continue;
			}

			class_1799 stack = slot.method_7677();
			if (!stack.method_7942()) {
				continue;
			}

			// Screen slot ids, queued in ascending order; they are checked again when dequeued.
			this.pendingInvSlots.addLast(i);
		}

		if (this.pendingInvSlots.isEmpty()) {
			notify(client, "Grindstone auto-unenchant: no enchanted items found");
			return;
		}

		this.phase = Phase.PICKUP_ITEM;
		notify(client, "Grindstone auto-unenchant: running (press U to stop)");
	}

	/**
	 * Pending cooldown ticks are used up before the screen and player checks run.
	 */
	void tick(class_310 client) {
		if (this.phase == Phase.IDLE) {
			return;
		}

		if (this.cooldownTicks > 0) {
			this.cooldownTicks--;
			return;
		}

		if (!isOnGrindstoneScreen(client)) {
			// Screen closed / changed - stop.
			requestReset(client, null);
			return;
		}

		class_746 player = client.field_1724;
		if (player == null || client.field_1761 == null) {
			requestReset(client, null);
			return;
		}

		class_1703 screenHandler = player.field_7512;
		if (!(screenHandler instanceof class_3803)) {
			requestReset(client, null);
			return;
		}

		// Determine if we're in instant mode
		boolean instantMode = this.configManager.get().isInstantMode();

		// Instant mode runs at most 6 steps per tick; the 7th returns and resumes next tick.
		int stepsThisTick = 0;

		// Execute as many steps as possible within this tick if in instant mode
		do {
			if (instantMode) {
				stepsThisTick++;
				if (stepsThisTick > MAX_INSTANT_STEPS_PER_TICK) {
					// Continue on the next tick
					return;
				}
			}

			switch (this.phase) {
				case PICKUP_ITEM -> {
					// A leftover cursor stack goes back into currentInvSlotId only if that slot is
					// still an empty main-inventory slot; the phase stays PICKUP_ITEM and is
					// rechecked next step.
					if (!screenHandler.method_34255().method_7960()) {
						if (this.currentInvSlotId < 0 || this.currentInvSlotId >= screenHandler.field_7761.size()) {
							this.phase = Phase.CLEANUP_CURSOR;
							// A break here leaves only the switch; the pacing checks below still
							// run.
							break;
						}
						class_1735 invSlot = screenHandler.method_7611(this.currentInvSlotId);
						if (invSlot.field_7871 != player.method_31548() || !isMainInventorySlot(invSlot) || invSlot.method_7681()) {
							this.phase = Phase.CLEANUP_CURSOR;
							break;
						}
						click(client, screenHandler, this.currentInvSlotId, class_1713.field_7790);
						this.cooldownTicks = instantMode ? 0 : 1;
						break;
					}

					// Occupied inputs at this point end the run without a message.
					if (screenHandler.method_7611(GRINDSTONE_INPUT0).method_7681()
							|| screenHandler.method_7611(GRINDSTONE_INPUT1).method_7681()) {
						reset();
						return;
					}

					// -1 means the queue held no entry that is still valid, which ends the run.
					this.currentInvSlotId = nextValidEnchantedSlot(screenHandler, player);
					if (this.currentInvSlotId == -1) {
						reset();
						return;
					}

					click(client, screenHandler, this.currentInvSlotId, class_1713.field_7794);
					this.cooldownTicks = instantMode ? 0 : 1;
					this.outputWaitTicks = 0;
					this.phase = Phase.WAIT_FOR_OUTPUT;
				}

				case PLACE_IN_GRINDSTONE -> {
					if (screenHandler.method_34255().method_7960()) {
						this.phase = Phase.PICKUP_ITEM; // try again
						break;
					}

					class_1735 input0 = screenHandler.method_7611(GRINDSTONE_INPUT0);

					if (!input0.method_7680(screenHandler.method_34255())) {
						this.phase = Phase.RETURN_FAILED_ITEM;
						break;
					}

					// Put into input0 and wait for output
					click(client, screenHandler, GRINDSTONE_INPUT0, class_1713.field_7790);
					this.cooldownTicks = instantMode ? 0 : 1;
					this.outputWaitTicks = 0;
					this.phase = Phase.WAIT_FOR_OUTPUT;
				}

				// Because the pacing check returns in this phase, each tick adds at most 1 to
				// outputWaitTicks; 30 counted ticks are about 1.5 s at 20 ticks per second.
				case WAIT_FOR_OUTPUT -> {
					// A non-empty cursor here means the item did not go into the grindstone.
					if (!screenHandler.method_34255().method_7960()) {
						this.phase = Phase.RETURN_FAILED_ITEM;
						break;
					}

					if (screenHandler.method_7611(GRINDSTONE_OUTPUT).method_7681()) {
						this.phase = Phase.PICKUP_OUTPUT;
						break;
					}

					this.outputWaitTicks++;
					if (this.outputWaitTicks >= OUTPUT_WAIT_TIMEOUT_TICKS) {
						// Give up on this input and return it to inventory, then move on
						this.phase = Phase.RETURN_FAILED_ITEM;
					}
				}

				case PICKUP_OUTPUT -> {
					if (!screenHandler.method_34255().method_7960()) {
						// Unexpected: cursor still has an item; attempt cleanup.
						this.phase = Phase.RETURN_FAILED_ITEM;
						break;
					}

					click(client, screenHandler, GRINDSTONE_OUTPUT, class_1713.field_7794);
					this.cooldownTicks = instantMode ? 0 : 1;
					// If the output ends up on the cursor, the next PICKUP_ITEM step puts it into
					// currentInvSlotId.
					this.phase = Phase.PICKUP_ITEM;
				}

				case RETURN_OUTPUT -> {
					if (screenHandler.method_34255().method_7960()) {
						this.phase = Phase.PICKUP_ITEM;
						break;
					}

					if (this.currentInvSlotId < 0 || this.currentInvSlotId >= screenHandler.field_7761.size()) {
						this.phase = Phase.CLEANUP_CURSOR;
						break;
					}

					class_1735 invSlot = screenHandler.method_7611(this.currentInvSlotId);
					if (invSlot.field_7871 != player.method_31548() || !isMainInventorySlot(invSlot) || invSlot.method_7681()) {
						this.phase = Phase.CLEANUP_CURSOR;
						break;
					}

					click(client, screenHandler, this.currentInvSlotId, class_1713.field_7790);
					this.cooldownTicks = instantMode ? 0 : 1;
					this.phase = Phase.PICKUP_ITEM;
				}

				// First step takes the item back out of input 0 and stays in this phase; the next
				// step returns it.
				case RETURN_FAILED_ITEM -> {
					// If the failed item is still in the first input slot, pick it up first.
					class_1735 input0 = screenHandler.method_7611(GRINDSTONE_INPUT0);
					if (input0.method_7681()) {
						click(client, screenHandler, GRINDSTONE_INPUT0, class_1713.field_7790);
						this.cooldownTicks = instantMode ? 0 : 1;
						break;
					}

					// Try to place cursor back into original inventory slot
					if (this.currentInvSlotId >= 0 && this.currentInvSlotId < screenHandler.field_7761.size()) {
						class_1735 invSlot = screenHandler.method_7611(this.currentInvSlotId);
						if (invSlot.field_7871 == player.method_31548() && isMainInventorySlot(invSlot) && !invSlot.method_7681()
								&& !screenHandler.method_34255().method_7960()) {
							click(client, screenHandler, this.currentInvSlotId, class_1713.field_7790);
							this.cooldownTicks = instantMode ? 0 : 1;
						}
					}

					// After attempting cleanup, move on
					this.phase = Phase.PICKUP_ITEM;
				}

				// currentInvSlotId is cleared only once the cursor is empty, so it stays the
				// preferred target until then.
				case CLEANUP_CURSOR -> {
					if (screenHandler.method_34255().method_7960()) {
						this.phase = Phase.PICKUP_ITEM; // cursor is clean; continue
						this.currentInvSlotId = -1;
						break;
					}

					int empty = findEmptySlotToPlaceCursor(screenHandler, player);
					if (empty >= 0) {
						click(client, screenHandler, empty, class_1713.field_7790);
						this.cooldownTicks = instantMode ? 0 : 1;
						break;
					}

					// No room for the cursor item. Stop operating.
					reset();
					return;
				}

				case IDLE -> {
					// Nothing to do
				}
			}

			// If we've set a cooldown or we're in the wait state, keep the pacing
			if (this.cooldownTicks > 0 || this.phase == Phase.WAIT_FOR_OUTPUT) {
				return;
			}

			// If not in instant mode, only do one phase per tick
			if (!instantMode) {
				return;
			}

		} while (true);
	}

	/**
	 * Pops entries until one still holds an enchanted main-inventory item; stale entries are
	 * dropped, and -1 means the queue is empty.
	 */
	private int nextValidEnchantedSlot(class_1703 screenHandler, class_1657 player) {
		while (!this.pendingInvSlots.isEmpty()) {
			int invSlot = this.pendingInvSlots.removeFirst();
			if (invSlot < 0 || invSlot >= screenHandler.field_7761.size()) {
				continue;
			}

			class_1735 slot = screenHandler.method_7611(invSlot);
			if (slot.field_7871 != player.method_31548()) {
				continue;
			}
			if (!slot.method_7681()) {
				continue;
			}
			class_1799 stack = slot.method_7677();
			if (!stack.method_7942()) {
				continue;
			}

			if (!isMainInventorySlot(slot)) {
				continue;
			}

			return invSlot;
		}
		return -1;
	}

	/**
	 * field_1761 and field_1724 were null-checked in tick before any call.
	 */
	private static void click(class_310 client, class_1703 handler, int slotId, class_1713 actionType) {
		// Always left-click (button 0)
		client.field_1761.method_2906(handler.field_7763, slotId, 0, actionType, client.field_1724);
	}

	private void requestReset(class_310 client, class_1703 screenHandler) {
		// If we still have an item on cursor, we will try to clean it up first.
		if (screenHandler != null && !screenHandler.method_34255().method_7960()) {
			this.phase = Phase.CLEANUP_CURSOR;
			return;
		}
		reset();
	}

	/**
	 * Search order: the original slot, then the first empty main-inventory slot in screen order,
	 * then input 0; -1 if none.
	 */
	private int findEmptySlotToPlaceCursor(class_1703 screenHandler, class_1657 player) {
		// Prefer the original slot if empty
		if (this.currentInvSlotId >= 0 && this.currentInvSlotId < screenHandler.field_7761.size()) {
			class_1735 preferred = screenHandler.method_7611(this.currentInvSlotId);
			if (preferred.field_7871 == player.method_31548() && isMainInventorySlot(preferred) && !preferred.method_7681()) {
				return this.currentInvSlotId;
			}
		}

		// Otherwise, find any empty slot in main inventory
		for (int i = 0; i < screenHandler.field_7761.size(); i++) {
			class_1735 slot = screenHandler.method_7611(i);
			if (slot.field_7871 != player.method_31548()) {
				continue;
			}

			if (!isMainInventorySlot(slot)) {
				continue;
			}

			if (!slot.method_7681()) {
				return i;
			}
		}

		// As a last resort, if the first input is empty and the cursor stack can go back there, do it.
		if (!screenHandler.method_7611(GRINDSTONE_INPUT0).method_7681()
				&& screenHandler.method_7611(GRINDSTONE_INPUT0).method_7680(screenHandler.method_34255())) {
			return GRINDSTONE_INPUT0;
		}

		return -1;
	}

	private static boolean isOnGrindstoneScreen(class_310 client) {
		return client.field_1755 instanceof class_3802;
	}

	/**
	 * Clears only this object's state; no clicks are made, so items on the cursor or in the
	 * grindstone stay there.
	 */
	private void reset() {
		this.phase = Phase.IDLE;
		this.cooldownTicks = 0;
		this.outputWaitTicks = 0;
		this.currentInvSlotId = -1;
		this.pendingInvSlots.clear();
	}

	void stop() {
		reset();
	}

	private static boolean isMainInventorySlot(class_1735 slot) {
		// Only process main inventory slots (9-35), ignore hotbar (0-8)
		int slotIndex = slot.method_34266();
		// Inclusive bounds: 35 - 9 + 1 = 27 slots.
		return slotIndex >= 9 && slotIndex <= 35;
	}

	/**
	 * Does nothing when there is no player.
	 */
	private static void notify(class_310 client, String message) {
		class_746 player = client.field_1724;
		if (player != null) {
			player.method_7353(class_2561.method_43470(message), true);
		}
	}
}
