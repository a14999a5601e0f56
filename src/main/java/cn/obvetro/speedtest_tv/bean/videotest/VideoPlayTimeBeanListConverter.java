/*
 * greenDAO converter between a list of VideoPlayTimeDataBean and a single JSON text column, using
 * one Gson instance per converter; a null list becomes a null column, and a null column becomes a
 * null list.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 *  视频播放用时和卡顿转换器
 */
public class VideoPlayTimeBeanListConverter implements PropertyConverter<List<VideoPlayTimeDataBean>, String> {
    private final Gson gson = new Gson();
    @Override
    public String convertToDatabaseValue(List<VideoPlayTimeDataBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return gson.toJson(entityProperty);
        }
    }

    @Override
    public List<VideoPlayTimeDataBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Captures the full generic list type so the elements come back as
            // VideoPlayTimeDataBean rather than generic maps.
            Type listType = new TypeToken<List<VideoPlayTimeDataBean>>() {}.getType();
            return gson.fromJson(databaseValue, listType);
        }
    }
}
