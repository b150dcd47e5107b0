// Stand-in for the shuzilm (数字联盟) device-id SDK (cn.shuzilm.core), which no registry serves.
package cn.shuzilm.core;

public interface Listener {

    void handler(String id);
}
