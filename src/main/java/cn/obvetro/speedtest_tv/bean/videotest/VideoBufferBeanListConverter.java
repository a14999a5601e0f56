/*
 * greenDAO property converter that stores a list of VideoBufferDataBean in one text column as a
 * Gson JSON array and rebuilds the list when it is read; null passes through as null in both
 * directions.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 视频缓冲类型转换器
 */
public class VideoBufferBeanListConverter implements PropertyConverter<List<VideoBufferDataBean>, String> {
    private final Gson gson = new Gson();
    @Override
    public String convertToDatabaseValue(List<VideoBufferDataBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return gson.toJson(entityProperty);
        }
    }

    @Override
    public List<VideoBufferDataBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
            // VideoBufferDataBean objects rather than generic maps.
            Type listType = new TypeToken<List<VideoBufferDataBean>>() {}.getType();
            return gson.fromJson(databaseValue, listType);
        }
    }
}
