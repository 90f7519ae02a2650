package com.syrovio.garden.teacher.view.adapter;

/**
 * 课程详情页“相关课程”的适配器：详情页只声明了这个类型的字段，没有创建也没有使用它
 */
public class ClassDetailRelativeAdapter {
}
