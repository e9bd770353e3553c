/*
 * Builds the string lists shown in wheel pickers, chosen by the int type codes declared here.
 * getWheelData dispatches on the code. Year, month and weight lists are generated in code, while
 * height, income and education lists come from string-array resources read through the application
 * context. Day lists depend on the chosen year and month, so they come from getWheelDayList
 * instead. Any code without a case, such as NONE, DAY or PROVINCE, returns an empty list.
 */
package com.valvaren.shengda.constant;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.widget.library.utils.CalenderUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WheelType {

    public static final int NONE = -1;
    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DAY = 3;
    public static final int HEIGHT = 4;
    public static final int INCOME = 5;
    public static final int PROVINCE = 6;
    public static final int CITY = 7;
    public static final int COUNTY = 8;
    public static final int EDUCATION = 9;
    public static final int WEIGHT = 10;

    public static final int  MinYear=1969;
    /**
     * Lower bound of the weight list: getWeightList counts from here to 150 inclusive, which gives
     * 116 entries.
     */
    public static final int MinWeight =35;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCode {}

    public static List<String> getWheelData(int typeCode){
        List<String> datas= new ArrayList<>();
        switch (typeCode){
            case YEAR:
                datas = getYearList();
                break;
            case HEIGHT:
                String[] heights = MyApplication.getContext().getResources().getStringArray(R.array.WheelArrayHeight);
                // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries
                // in the height, income or education results, unlike the generated lists.
                datas = Arrays.asList(heights);
                break;
            case MONTH:
                datas = getMonthList();
                break;
            case INCOME:
                String[] incomeStrs = MyApplication.getContext().getResources().getStringArray(R.array.IncomeStr);
                datas = Arrays.asList(incomeStrs);
                break;
            case EDUCATION:
                String[] educations =  MyApplication.getContext().getResources().getStringArray(R.array.EducationStr);
                datas = Arrays.asList(educations);
                break;
            case WEIGHT:
                datas = getWeightList();
                break;
        }
        return datas;
    }

    public static List<String> getWheelDayList(int year, int month){
        // The day count comes from CalenderUtil for the given year and month; for example, a
        // 30-day month yields "01日" through "30日".
        int days = CalenderUtil.getMonthDays(year,month);
        List<String> dayList = new ArrayList<>();
        for (int i =1;i<=days; i++){
            StringBuilder builder = new StringBuilder();
            // Days below 10 get a leading zero, so day 5 becomes "05日".
            if(i<10){builder.append(0);}
            builder.append(i).append("日");
            dayList.add(String.valueOf(builder));
        }
        return dayList;
    }

    public static List<String> getYearList(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE);//获取日
        // The list starts 40 years before the current year and has 23 entries (i from 0 to 22), so
        // for current year Y it runs from Y-40 to Y-18.
        int minyear = year-40;
        List<String> yearStrings = new ArrayList<>();
        for(int i=0;i<=22;i++){
            StringBuilder builder = new StringBuilder();
            builder.append(minyear+i).append("年");
            yearStrings.add(String.valueOf(builder));
        }
        return yearStrings;
    }
    /**
     * Returns the same lower bound that getYearList starts from, so a picked index i maps to the
     * year getminYear() + i.
     */
    public static int getminYear(){
        return Calendar.getInstance().get(Calendar.YEAR) - 40;
    }
    private static List<String> getMonthList(){
        List<String> monthList = new ArrayList<>();
        for (int i =1;i<=12; i++){
            StringBuilder builder = new StringBuilder();
            if(i<10){builder.append(0);}
            // Together with the zero padding this produces "01月" through "12月".
            builder.append(i).append("月");
            monthList.add(String.valueOf(builder));
        }
        return monthList;
    }


    private static List<String> getWeightList(){
        List<String> weightList = new ArrayList<>();
        for (int i =MinWeight;i<=150; i++){
            StringBuilder builder = new StringBuilder();
            // Each entry carries a "kg" suffix, giving "35kg" through "150kg".
            builder.append(i).append("kg");
            weightList.add(String.valueOf(builder));
        }
        return weightList;
    }
}
