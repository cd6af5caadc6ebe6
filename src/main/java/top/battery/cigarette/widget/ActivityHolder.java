/*
 * Holds one final reference to a ZombieActivity, set once at construction.
 */
package top.battery.cigarette.widget;

class ActivityHolder {
	final ZombieActivity activity;

	ActivityHolder(ZombieActivity activity) {
		this.activity = activity;
	}
}
