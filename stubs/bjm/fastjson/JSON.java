package bjm.fastjson;

/**
 * Stand-in: the fastjson that the code imports under this package; hands on to com.alibaba:fastjson.
 */
public class JSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
