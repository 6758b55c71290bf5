// Stand-in for Bukkit's event fired when a player comes online.
package org.bukkit.event.player;

/**
 * Carries no player.
 */
public class PlayerJoinEvent {
}
