package com.alteren.app.module.common.util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态的补充判断
 */
public class NetworkUtil2 {

	/** 是否有正在使用的VPN（tun或ppp网络接口处于启用状态） */
	public static boolean isVpnUsed() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				String name = ni.getName();
				if (ni.isUp() && ni.getInterfaceAddresses().size() > 0
						&& (name.startsWith("tun") || name.startsWith("ppp"))) {
					return true;
				}
			}
		} catch (Exception e) {
			// 取不到网络接口时按没有VPN处理
		}
		return false;
	}
}
