{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "home", "align": 10, "w": -1, "h": -1, "childs": [
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "header", "align": 10, "w": 720, "h": 80, "childs": [
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "money", "x": 10, "align": 9, "bg": "chip", "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "x": 8, "align": 9, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.LB", "x": 10, "align": 17, "text": "+", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "energy", "align": 1, "bg": "chip", "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "icE", "x": 8, "align": 9, "drawable": "ic_energy"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.LB", "x": 10, "align": 17, "text": "+", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "time", "y": -30, "align": 5, "text": "", "fontKey": "font_white", "fontScale": 1.4}
    ]},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "diamond", "x": 10, "align": 17, "bg": "chip", "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "icD", "x": 8, "align": 9, "drawable": "ic_diamond"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.LB", "x": 10, "align": 17, "text": "+", "fontKey": "font_white", "fontScale": 2}
    ]}
  ]},
  {"class": "com.velsavan.utils.hud.builders.IB", "index": "title", "y": 110, "align": 3, "drawable": "home_title"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "level", "y": 260, "align": 3, "w": 400, "h": 90, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "x": -130, "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.IB", "x": 130, "align": 1, "drawable": "level_badge"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "pre_lv", "x": -130, "align": 1, "text": "0", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "cur_lv", "align": 1, "text": "1", "fontKey": "font_white", "fontScale": 2.6},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "next_lv", "x": 130, "align": 1, "text": "2", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "function", "x": 10, "y": 370, "align": 10, "w": 130, "h": 400, "childs": [
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "settings", "align": 3, "bg": "btn_func", "text": "Settings", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "mission", "y": 80, "align": 3, "bg": "btn_func", "text": "Daily", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "gift", "y": 160, "align": 3, "bg": "btn_func", "text": "Missions", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "virus", "y": 240, "align": 3, "bg": "btn_func", "text": "Virus", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "limited", "y": 320, "align": 3, "bg": "btn_func", "text": "Offer", "fontKey": "font_white", "fontScale": 1.6}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "collect", "x": 100, "y": 370, "align": 18, "w": 130, "h": 160, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "circle_rotate", "align": 3, "drawable": "circle_rotate"},
    {"class": "com.velsavan.utils.hud.builders.LB", "y": 40, "align": 3, "text": "Collect", "fontKey": "font_white", "fontScale": 1.4},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "collect_amount", "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "upgrade", "y": 320, "align": 5, "w": 660, "h": 64, "childs": [
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "gun", "align": 9, "bg": "btn_tab", "text": "Gun", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "wing", "align": 1, "bg": "btn_tab", "text": "Wing", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "coin", "align": 17, "bg": "btn_tab", "text": "Coin", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "upgrade_gun", "y": 10, "align": 5, "w": 700, "h": 300, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_upgrade"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_lv", "x": 30, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_value", "x": 30, "y": 75, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_rate", "x": 30, "y": 30, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_lv", "x": 30, "y": 130, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_value", "x": 30, "y": 175, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_power", "x": 30, "y": 130, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "upgrade_coin", "y": 10, "align": 5, "w": 700, "h": 300, "visible": false, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_upgrade"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_lv", "x": 30, "y": 30, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_value", "x": 30, "y": 75, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_rate", "x": 30, "y": 30, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_lv", "x": 30, "y": 130, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_value", "x": 30, "y": 175, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_power", "x": 30, "y": 130, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "upgrade_wing", "y": 10, "align": 5, "w": 700, "h": 300, "visible": false, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_upgrade"},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "guns", "y": 12, "align": 3, "w": 680, "h": 84, "childs": [
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "1", "x": 4, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "2", "x": 88, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "3", "x": 172, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "4", "x": 256, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "5", "x": 340, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "6", "x": 424, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "7", "x": 508, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]},
      {"class": "com.velsavan.utils.hud.builders.MGB", "index": "8", "x": 592, "align": 9, "w": 80, "h": 80, "childs": [
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "gun_lock"},
        {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_weapon"}
      ]}
    ]},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_lv", "x": 30, "y": 110, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "rate_value", "x": 30, "y": 155, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_rate", "x": 30, "y": 110, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_lv", "x": 30, "y": 210, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "power_value", "x": 30, "y": 255, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 1.6},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_power", "x": 30, "y": 210, "align": 18, "bg": "btn", "text": "0", "fontKey": "font_white", "fontScale": 2, "icon": "ic_coin", "iconX": 10, "iconAlign": 9, "textX": 20, "textY": 6, "textAlign": 5, "childs": [
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 4, "align": 3, "text": "Upgrade", "fontKey": "font_white", "fontScale": 1.2}
    ]}
  ]}
]}
