package unnamed;

/** EventBus 消息：3 登录成功，4 会员状态变化 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
