// Stand-in for Bukkit's scheduler: runs each task once on a timer thread, 50 ms a tick later.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	/**
	 * No task id, unlike Bukkit.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		timer.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
	}
}
