/*
 * Declares an empty link-level provider interface and a default implementation that adds no
 * members.
 */
package common.lib.base.utils.network;

/**
 * 连接速率等级。信号源列表只持有一个 provider，未向它取值，所以接口没有成员。
 */
public class LinkLevels {

    public interface LinkLevelProvider {
    }

    public static class DefaultLinkLevelProvider implements LinkLevelProvider {
    }
}
